#!/usr/bin/env bash
# Unpack AAR dependencies, compile resources with Debian's aapt (v1), generate library R classes,
# and write Robolectric's com/android/tools/test_config.properties.
# Usage: aapt-link.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$T/aars; GEN=$T/generated-sources/aapt
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

split() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
split "$T/aars-main.txt" > "$T/aars-main.lst"
split "$T/aars-test.txt" | grep -vxF -f "$T/aars-main.lst" > "$T/aars-testonly.lst" || true

unpack() { # aar -> dir name; classes into $2
  local aar=$1 dest=$2 d
  d=$AARS/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  echo "$d"
}
RES_ARGS=(); PKGS=()
while read -r aar; do
  d=$(unpack "$aar" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$T/aars-main.lst"
while read -r aar; do unpack "$aar" "$T/test-classes" >/dev/null; done < "$T/aars-testonly.lst"

LIB_RES=(); for ((i=1; i<${#RES_ARGS[@]}; i+=2)); do LIB_RES+=("${RES_ARGS[$i]}"); done
perl "$(dirname "$0")/aar-res-fix.pl" "${LIB_RES[@]}"

# Stub "android" package holding framework attrs newer than the API 29 framework-res (android:lStar, API 31),
# built with -x (package id 0x01) and pinned to the real id, so library R/styleables get 0x0101064b.
STUB=$T/framework-stub; mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x0101064b" />
</resources>
XML
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" -I "$STUB/stub.apk" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -m -J "$GEN" -F "$T/resources.ap_" \
  --min-sdk-version 21 --target-sdk-version 34 \
  2> >(grep -v "^ResourceType W .*\(entry count inconsistent\|is beyond type entryCount\)" >&2)
# the app's own R is hand-written in src/main/java: drop aapt's copy
rm -f "$GEN/${PKG//.//}/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
