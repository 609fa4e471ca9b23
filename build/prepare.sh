#!/usr/bin/env bash
# Run by Maven (generate-sources) in the project root. It
#  1. links every file of src/main/java that is built (all but build/not-built.txt and
#     build/left-out.txt) into target/src-built, so that javac cannot reach a left-out file;
#  2. unpacks the AARs that Maven copied to target/aars: classes into target/classes, res into
#     aapt's list, rewritten where Debian's aapt reads an older form;
#  3. links the resources with aapt: R for com.garratra.hearing, the AARs' packages and the
#     packages named in $1 (colon-separated), and the resource package Robolectric loads;
#  4. unpacks the classes of the test class path's AARs into target/test-classes;
#  5. names that package and the manifest in com/android/tools/test_config.properties.
set -euo pipefail
root=$(pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/src-built"
mkdir -p "$t/src-built" "$t/classes" "$t/aar" "$t/generated-sources/r"
skip=$(cat build/not-built.txt build/left-out.txt | sed 's/#.*//; s/[[:space:]]*$//' | grep -v '^$' || true)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') |
  grep -vxF -f <(printf '%s\n' "$skip") | while IFS= read -r f; do
    mkdir -p "$t/src-built/$(dirname "$f")"
    ln -s "$root/src/main/java/$f" "$t/src-built/$f"
  done

res=(-S "$root/src/main/res")
packages=${1:-}
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -e "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"; mkdir -p "$d/res"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
    # what Debian's aapt reads: <item type="id"> for <id>, no format on android: attributes,
    # and ids that a layout names before they are declared written as @+id
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      's/<id( |>)/<item type="id"\1/g; s#</id>#</item>#g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=${packages:+$packages:}$p
  fi
done

# the test class path's AARs (androidx.test for Robolectric) hold classes only
for aar in "$t"/aars-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "$t/aars/$(basename "$aar")" ] || continue
  mkdir -p "$t/test-classes"
  unzip -p "$aar" classes.jar > "$t/test-aar.jar" && unzip -q -o "$t/test-aar.jar" -d "$t/test-classes"
done
rm -f "$t/test-aar.jar"

assets=()
[ -d src/main/assets ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" -I "$framework" \
  --extra-packages "$packages" -J "$t/generated-sources/r" -F "$t/app-resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$t/app-resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$root/src/main/assets"
  true
} > "$t/test-classes/com/android/tools/test_config.properties"
