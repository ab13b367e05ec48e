#!/usr/bin/env bash
# Unpacks the library AARs that copy-dependencies left in target/aars (their classes into target/classes,
# the test-only ones into target/test-aar-classes), makes R and the resource table with Debian's aapt,
# and writes the config through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
packages=()
for file in "$t"/aars/*.aar; do
  name=$(basename "$file" .aar)
  dir=$t/aar/$name
  unzip -qo "$file" -d "$dir"
  case $name in
    monitor-*|espresso-idling-resource-*) unzip -qo "$dir/classes.jar" -d "$t/test-aar-classes"; continue ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=fred.scrabblesolver
CONFIG
