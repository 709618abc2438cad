#!/bin/bash
# Compiles src/main/res with the support AARs' res/ by Debian's aapt: R for the app and the packages that use it,
# the resource package Robolectric loads, and com/android/tools/test_config.properties pointing at it.
set -e
root="$1"; target="$2"; framework="$3"
aars="$root/build/aars/target/aar-res"
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/generated-test-resources/com/android/tools" "$target/test-classes/com/android/tools"
extra="com.zenvevia.amp.lib:com.zenvevia.amp.c3_library:com.zenvevia.amp.ar_library:com.zenvevia.amp.gimbal_library:com.zenvevia.amp.krux_library"
args=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && extra="$extra:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
pkg=$(grep -o 'package="[^"]*"' "$root/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
