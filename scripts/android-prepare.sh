#!/usr/bin/env bash
# Runs in target/ during generate-sources: unpacks the AARs Maven copied to aar-files/ (their jars
# into classes/), then has Debian's aapt make R.java and the resource apk Robolectric reads.
# $1: project folder, $2: framework-res.apk, the rest: AARs whose code reads its own R (res linked).
set -e
base=$1; framework=$2; shift 2
rm -rf aars generated-sources/r; mkdir -p aars classes generated-sources/r
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar); unzip -qo "$f" -d "aars/$n"
  for j in "aars/$n/classes.jar" aars/$n/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 'module-info.class'
  done
done
args=(); pkgs=com.xmiles.sceneadsdk
for n in "$@"; do
  d=aars/$n; [ -d "$d/res" ] || continue
  # Debian's aapt knows neither <id name=".."/> nor the newer android:lStar attribute
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -e 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' -e '/<attr name="android:lStar"\/>/d' {} +
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  args+=(-S "$d/res"); pkgs+=":$pkg"  # aapt takes one --extra-packages list
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  --extra-packages "$pkgs" -I "$framework" -J generated-sources/r -F resources.ap_
