#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency list names,
# puts their classes on the class path, compiles src/main/res with theirs through Debian's aapt
# into the resource apk that Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
aars=$target/aars
rm -rf "$gen" "$aars"
mkdir -p "$gen" "$aars" "$target/classes" "$target/test-classes/com/android/tools"

res_args=() packages=()
while read -r scope path; do
  name=$(basename "$path" .aar)
  dir=$aars/$name
  mkdir -p "$dir"
  (cd "$dir" && unzip -qo "$path")
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || true)
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads neither <id name=..> nor a format on an android: attr nor forward @id refs.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(sed -E 's/\x1b\[[0-9;]*m//g' "$target/aars.txt" | sed -n -E 's/.*:aar:[^:]+:([a-z]+):(\/[^ ]*\.aar).*/\1 \2/p')

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -m -J "$gen" -F "$target/resources.ap_"
# The project's own R.java is the app's R and keeps its numbers; its anim type is 0x01.
rm -f "$gen/af/farsroute/farsrouteict/R.java"
python3 "$base/scripts/swap_types.py" "$target/resources.ap_" "$gen"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=af.farsroute.farsrouteict
EOF
