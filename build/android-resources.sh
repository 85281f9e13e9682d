#!/usr/bin/env bash
# Called by Maven at generate-sources. Unpacks each AAR that Maven copied to $1, puts its classes in
# target/classes, and links the app's and the AARs' resources with Debian's aapt: the R classes of
# every package into $2, the resource table that Robolectric reads, and the test config naming it.
set -euo pipefail
aars=$1; rdir=$2; target=$3
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$rdir" "$target/test-classes/com/android/tools"
res_args=(); packages=com.obvizo.redux:com.obvizo.v2
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then
    # aapt1 rejects <id name="x"/>: the same id written as an item
    find "$dir/res" -path '*values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${res_args[@]}" \
  --extra-packages "$packages" -J "$rdir" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obvizo.aquatech
PROPS
