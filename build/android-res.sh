#!/usr/bin/env bash
# Compiles the app's resources and those of every AAR with aapt2, links them into target/resources.ap_
# (what Robolectric loads), writes the app's R.java, and an R class for each library package with
# that library's symbols and the linked values. Arguments: app module dir, project dir, AAR dir.
set -euo pipefail
app=$1; project=$2; aars=$3
target=$app/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aapt2" "$target/generated-sources/r" "$target/src"
mkdir -p "$target/aapt2" "$target/generated-sources/r"
aapt2 compile --dir "$project/src/main/res" -o "$target/aapt2/app.zip"
libs=()
for dir in "$aars"/*/; do
  dir=${dir%/}
  [ -d "$dir/res" ] || continue
  [ -n "$(ls -A "$dir/res")" ] || continue
  zip=$target/aapt2/lib-$(basename "$dir").zip
  aapt2 compile --dir "$dir/res" -o "$zip"
  libs+=("$zip")
done
aapt2 link -o "$target/resources.ap_" -I "$framework" \
  --manifest "$project/src/main/AndroidManifest.xml" --auto-add-overlay \
  --java "$target/generated-sources/r" --output-text-symbols "$target/R.txt" \
  "${libs[@]}" -R "$target/aapt2/app.zip"
for dir in "$aars"/*/; do
  dir=${dir%/}
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] || continue
  out=$target/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  awk -v pkg="$pkg" -v lib="$(basename "$dir")" -f "$project/build/lib-r.awk" "$target/R.txt" "$dir/R.txt" > "$out/R.java"
done
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelmevia.intellifire.android
PROPS
