# Compiles R.java and packages the app's resources with Debian's aapt under R.java's ids.
R = src/main/java/com/pritavo/books10270/R.java
FW = /usr/share/android-framework-res/framework-res.apk
# type/name=id, one line each, from an R.java
ids = awk '/ class /{sub(/.*class /,"");t=$$1} / int /{sub(/.*int /,"");gsub(/[ ;]/,"");print t"/"$$0}' $(1) | sort

all: target/classes target/books10270.ap_

target/classes: $(R)
	javac -d $@ $(R)

target/books10270.ap_: $(R) src/main/AndroidManifest.xml $(shell find src/main/res)
	rm -rf target/res target/gen && mkdir -p target/gen && cp -r src/main/res target/res
	$(call ids,$(R)) > target/want
	(echo '<resources>'; sed 's|\(.*\)/\(.*\)=\(.*\)|<public type="\1" name="\2" id="\3" />|' target/want; \
	echo '</resources>') > target/res/values/public.xml
	aapt package -f -M src/main/AndroidManifest.xml -S target/res -I $(FW) -F $@ -J target/gen

check: all
	$(call ids,$$(find target/gen -name R.java)) > target/got
	@n=$$(comm -12 target/want target/got | wc -l); f=$$(comm -3 target/want target/got | wc -l); \
	echo "$$n passed, $$f failed"; [ $$f = 0 ]

.PHONY: all check
