#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs through Debian's aapt (v1):
# R.java for food.scanner and for each library package that has resources, the resource table that
# Robolectric loads, a merged manifest (the libraries' components and startup meta-data joined in),
# and com/android/tools/test_config.properties, which tells Robolectric where they are.
set -euo pipefail
root=$1 target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
src=$target/src
mkdir -p "$src" "$target/test-classes/com/android/tools"
args=() pkgs=() manifests=()
for dir in "$root"/libs/target/unpacked/* "$root"/testlibs/target/unpacked/*; do
  manifests+=("$dir/AndroidManifest.xml")
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
python3 "$root/scripts/merge-manifest.py" "$root/src/main/AndroidManifest.xml" "$target/AndroidManifest.xml" "${manifests[@]}"
aapt package -f -m --auto-add-overlay -M "$target/AndroidManifest.xml" -S "$root/src/main/res" \
  "${args[@]}" "${assets[@]}" -I "$framework" --extra-packages "$extra" -J "$src" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$target/AndroidManifest.xml
android_custom_package=food.scanner
PROPS
