#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java for the app and one R per library package (from the AARs'
# res/ that stubs/aars gathered), the compiled resources, and the test_config.properties that Robolectric reads.
# Usage: tools/aapt.sh <project dir> <target dir>
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(); pkgs=()
for dir in "$target"/aar-res/aar-res/*/; do
  args+=(-S "${dir}res"); pkgs+=("$(basename "$dir")")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorvevik.zhianclouddualcontrol
PROPS
