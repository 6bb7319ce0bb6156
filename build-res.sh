#!/bin/bash
# Run by pom.xml at generate-sources, after copy-dependencies put every AAR in target/aars:
# unpacks each AAR's classes into target/classes, makes R.java (app + each AAR with res) and the
# resource APK in one aapt run, and writes Robolectric's test_config.properties on the test classpath.
set -e
cd "$(dirname "$0")"
T=$PWD/target S=(-S src/main/res) P=
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aars/*.aar; do
	d=$T/aar/$(basename $a .aar)
	unzip -qo $a -d $d
	[ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes
	[ -d $d/res ] || continue
	find $d/res -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
	S+=(-S $d/res) P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${S[@]}" --auto-add-overlay \
	--extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/bbxc.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixvevio.bbxc\n' \
	$PWD/src/main/AndroidManifest.xml $T/bbxc.ap_ >$T/test-classes/com/android/tools/test_config.properties
