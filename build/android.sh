#!/usr/bin/env bash
# Puts the AARs' classes on Maven's class paths and makes R classes and the resource apk with aapt.
#   usage: build/android.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1 framework=$2
classes=$target/classes test_classes=$target/test-classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$test_classes" "$gen"

res_dirs=() packages=()
unpack() { # $1 = folder of AARs, $2 = class folder they go to
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" != "$target/aar/main" ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
    dir=$target/aar/x/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
    done
    if [ -d "$dir/res" ]; then
      # aapt1 reads no <id name="..."/> (aapt2's form)
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
      res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$target/aar/main" "$classes"
unpack "$target/aar/test" "$test_classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets -A examples/assets -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"

# Robolectric reads the manifest, resources and assets from this apk.
mkdir -p "$test_classes/com/android/tools"
echo "android_resource_apk=$target/resources.ap_" > "$test_classes/com/android/tools/test_config.properties"
