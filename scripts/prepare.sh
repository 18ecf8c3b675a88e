#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, makes R and the resource apk with aapt,
# writes Robolectric's test_config.properties and builds the key-library stand-in (stubs/sb-key).
# Argument: the JDK home, for the JNI headers.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/gen"
mkdir -p "$t/aar" "$t/gen" "$t/classes" "$t/test-classes/com/android/tools" "$t/native"
res=() pkgs=()
for dir in "$t"/aars/*/; do
  scope=$(basename "$dir"); out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for f in "$dir"*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
    done
    [ "$scope" = test ] && continue
    if [ -d "$d/res" ]; then
      # aapt 1 takes ids only as <item type="id">.
      { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g'
      res+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/gen" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.cyvaro.cookbook2
PROPS
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" stubs/sb-key/sb-key.c -o "$t/native/libsb-key.so"
