#!/usr/bin/env bash
# Android resource step for a plain-Maven Android build (run by exec-maven-plugin in generate-sources,
# from the project base directory). Needs Debian's `aapt` and `android-framework-res` packages.
#
#  in : target/android/aars-main.txt  AARs of compile+runtime scope, class-path order (one path a line)
#       target/android/aars-all.txt   AARs of every scope (test-only ones = all - main)
#       src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
#  out: target/android/aar/NNN-name/  each AAR unpacked
#       target/classes                every main AAR's classes.jar (+ libs/*.jar) unzipped
#       target/test-classes           every test-only AAR's classes (androidx.test:monitor, ...)
#       target/generated-sources/r    R.java for APP_PACKAGE, EXTRA_APP_PACKAGES and every AAR package
#       target/android/resources.ap_  compiled resources + binary manifest (+ assets) for Robolectric
#       target/android/R.txt          symbol table
#       target/test-classes/com/android/tools/test_config.properties
set -euo pipefail

APP_PACKAGE=${APP_PACKAGE:?set APP_PACKAGE}
EXTRA_APP_PACKAGES=${EXTRA_APP_PACKAGES:-}          # colon-separated
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

T=target
OUT=$T/android
GEN=$T/generated-sources/r
MANIFEST=src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
[ -f "$OUT/aars-main.txt" ] || { echo "android-res.sh: $OUT/aars-main.txt missing (dependency:build-classpath did not run)" >&2; exit 1; }

rm -rf "$OUT/aar" "$GEN" "$OUT/assets"
mkdir -p "$OUT/aar" "$GEN" "$OUT/assets" "$T/classes" "$T/test-classes/com/android/tools"

# the pom's <pathSeparator>\n</pathSeparator> reaches the file as a literal backslash-n: split on it
list() { sed 's/\\n/\n/g' "$1" | tr ':' '\n' | sed '/^\s*$/d'; }

res_args=(-S src/main/res)
[ -d src/main/assets ] && cp -r src/main/assets/. "$OUT/assets/"
pkgs=()
lib_r=()
n=0
# AAR res was written for aapt2; make it acceptable to aapt1:
#  - <attr name="android:foo" format="..."/> inside a declare-styleable re-declares a framework
#    attribute ("Attribute "android:translationZ" has already been defined"): drop the format
#  - android:lStar (API 31, androidx.core >= 1.6) is unknown to framework-res API 29: declare it as the app
#    attribute android_lStar, so that the styleable symbol keeps its name (ColorStateListItem_android_lStar)
sanitize_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 |
    xargs -0 -r sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g'
}
unpack() {  # $1 = aar path, $2 = class output dir
  local aar=$1 dest=$2 name dir pkg
  n=$((n + 1))
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$(printf '%03d' $n)-$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
  if [ -d "$dir/libs" ]; then
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  fi
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    sanitize_res "$dir/res"
    res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$OUT/assets/"
  if [ -n "$pkg" ]; then
    pkgs+=("$pkg")
    [ -f "$dir/R.txt" ] && lib_r+=("$pkg=$dir/R.txt")
  fi
  return 0
}

mapfile -t main_aars < <(list "$OUT/aars-main.txt")
for aar in "${main_aars[@]}"; do unpack "$aar" "$T/classes"; done
# test-only AARs (e.g. androidx.test:monitor from Robolectric): classes only, onto the test class path
if [ -f "$OUT/aars-all.txt" ]; then
  while read -r aar; do
    printf '%s\n' "${main_aars[@]}" | grep -qxF "$aar" && continue
    n=$((n + 1)); d=$OUT/aar/$(printf '%03d' $n)-$(basename "$aar" .aar)-test
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes"
  done < <(list "$OUT/aars-all.txt")
fi

# library R classes are generated below; drop any that an AAR shipped, so ids match resources.ap_
for p in "${pkgs[@]}"; do rm -f "$T/classes/${p//.//}/R.class" "$T/classes/${p//.//}"/R\$*.class; done

asset_args=()
[ -n "$(ls -A "$OUT/assets")" ] && asset_args=(-A "$OUT/assets")

# aapt: compile all resources into one package (id 0x7f) and write the symbol table R.txt.
# (Its own R.java goes to a scratch dir: with --extra-packages aapt1 would write the FULL R for
#  every library package, 80 x 2 MB of source here; RGen writes trimmed ones instead.)
rm -rf "$OUT/aapt-r"; mkdir -p "$OUT/aapt-r"
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/aapt-r" -F "$OUT/resources.ap_" \
  --output-text-symbols "$OUT"

# R.java: app package + extra app packages get every symbol, each AAR package its own (AGP style)
java "$(dirname "$0")/RGen.java" "$OUT/R.txt" "$GEN" "$APP_PACKAGE:$EXTRA_APP_PACKAGES" "${lib_r[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/$MANIFEST
android_resource_apk=$(pwd)/$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-res.sh: ${#main_aars[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs, $(find "$GEN" -name R.java | wc -l) R classes"
