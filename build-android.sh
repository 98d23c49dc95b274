#!/usr/bin/env bash
# Maven step: unpacks the AARs, makes R with Debian's aapt and the resource package that Robolectric loads.
set -euo pipefail
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
unpack() { # $1 aar, $2 classes dir
  local d=$t/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for a in $t/aars/*.aar; do unpack "$a" $t/classes; done
for a in $t/aars-test/*.aar; do [ -f $t/aars/$(basename "$a") ] || unpack "$a" $t/test-classes; done
res=(-S src/main/res) pkgs=()
for d in $t/aar/*; do
  case $d in */androidx.*) continue;; esac # utilcode's AndroidX needs classes only; its res clash with the support library's
  [ -f $t/aars/$(basename "$d").aar ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/driver.ap_
rm -f $t/generated-sources/r/com/draralix/www/driver/Manifest.java
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/driver.ap_
android_custom_package=com.draralix.www.driver
P
