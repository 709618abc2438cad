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
# The main and temp databases are copied from asset pieces (<db_name>aa, ...): made here from the schema
# scripts in res/raw, at the version that R.raw.sql names.
assets="$target/assets"
rm -rf "$assets"; mkdir -p "$assets"
python3 - "$root/src/main/res" "$assets" <<'PY'
import re, sqlite3, sys
res, assets = sys.argv[1:]
name = re.search(r'name="db_name"[^>]*>([^<]*)<', open(res + '/values/strings_core.xml').read()).group(1)
props = dict(l.split('=', 1) for l in open(res + '/raw/sql.properties').read().split() if '=' in l)
version = int(props['sql.version'])
for prefix in ('', 'temp_'):
    db = sqlite3.connect(f'{assets}/{prefix}{name}aa')
    for i in range(1, version + 1):
        db.executescript(open(f'{res}/raw/{prefix}{name}_{i}.sql').read())
    db.execute(f'PRAGMA user_version={version}')
    db.commit()
    db.close()
PY
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" -A "$assets" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
pkg=$(grep -o 'package="[^"]*"' "$root/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
