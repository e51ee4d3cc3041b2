#!/usr/bin/env bash
# Android's part of the build, called by the pom (generate-sources):
# unzips every AAR that Maven copied, puts its classes on the class path, and runs Debian's aapt
# to make R.java for the app and for each library package, and the resource APK Robolectric loads.
# usage: android.sh <project dir> <build dir> <framework-res.apk>
set -euo pipefail
P=$1; B=$2; FW=$3
X=$B/aar/x
# nothing to do when no input changed since the last run
if [ -f "$B/android.stamp" ] && [ -z "$(find "$P/src/main/res" "$P/src/main/assets" "$P/src/main/AndroidManifest.xml" \
    "$P/stubs/libs/res" "$B/aar/main" "$B/aar/test" "$0" -newer "$B/android.stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$X" "$B/classes" "$B/test-classes" "$B/generated-sources/r"
mkdir -p "$X" "$B/classes" "$B/test-classes" "$B/generated-sources/r"

unpack() { # <scope folder> <classes folder>
  for aar in "$B"/aar/$1/*/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class'
    done
    echo "$d" >> "$X/$1.list"
  done
}
unpack main "$B/classes"
unpack test "$B/test-classes"

# The three rewrites that aapt 1 needs in library resources.
for d in $(cat "$X/main.list"); do
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

args=(-S "$P/src/main/res")
# attributes of the library stand-ins in stubs/
[ -d "$P/stubs/libs/res" ] && args+=(-S "$P/stubs/libs/res")
pkgs=()
for d in $(cat "$X/main.list"); do
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  # the old support libraries' resources clash with androidx core: their R is made, their res not merged
  case "$(basename "$d")" in support-compat-*|viewpager-28*|customview-28*) continue;; esac
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
# the app's assets and the libraries' (libphonenumber's metadata) in one folder, as Gradle merges them
rm -rf "$B/assets"; mkdir -p "$B/assets"
for d in $(cat "$X/main.list") "$P/src/main"; do
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$B/assets/"; fi
done
args+=(-A "$B/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" -I "$FW" "${args[@]}" \
  -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
touch "$B/android.stamp"
