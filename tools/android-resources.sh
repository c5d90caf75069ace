#!/usr/bin/env bash
# Android resource step for a Gradle-less Maven build (run by exec-maven-plugin in generate-sources).
#
#  - unzips every AAR that maven-dependency-plugin copied to $BUILD/aar-files/{main,test}
#    into $BUILD/aars/<file name>/, and extracts its classes.jar (+ libs/*.jar) into
#    target/classes (main) or target/test-classes (test-only AARs such as androidx.test:monitor),
#    where kotlinc, javac and Surefire all look;
#  - reads each main AAR's AndroidManifest.xml for its package and res/ directory;
#  - merges the library manifests' components into the app manifest (tools/merge-manifest.pl);
#  - runs Debian's aapt once: R.java for the app package plus every library package
#    (--extra-packages), and the packaged resources file resources.ap_ (-F);
#  - writes com/android/tools/test_config.properties
#    (Robolectric's "build system API") into target/test-classes.
#
# usage: android-resources.sh <basedir> <build dir> <app package> [aapt] [framework-res.apk]
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_PACKAGE=$3
AAPT=${4:-aapt}
FRAMEWORK_RES=${5:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
AARS=$BUILD/aars
GEN=$BUILD/generated-sources/r
OUT=$BUILD/android
TEST_CONFIG_DIR=$BUILD/test-classes/com/android/tools
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes

command -v "$AAPT" >/dev/null || { echo "android-resources: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

command -v unzip >/dev/null || { echo "android-resources: unzip not found (apt-get install unzip)" >&2; exit 1; }

rm -rf "$GEN" "$OUT" "$AARS"
mkdir -p "$GEN" "$OUT" "$AARS" "$TEST_CONFIG_DIR" "$CLASSES"

# 1. AARs -> $AARS/<name>/ ; classes.jar and libs/*.jar -> output directory
unpack() { # <aar file> <unpack dir> <classes dir>
  local aar=$1 dir=$2 classes=$3
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes"
  done
  rm -f "$classes/META-INF/MANIFEST.MF"   # one jar's manifest would only overwrite another's
  return 0
}
for aar in "$BUILD"/aar-files/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$AARS/$(basename "$aar" .aar)" "$CLASSES"
done
for aar in "$BUILD"/aar-files/test/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$BUILD/test-aars/$(basename "$aar" .aar)" "$TEST_CLASSES"
done

# 2. library packages and res dirs
res_args=(-S "$RES")
packages=()
lib_manifests=()
# Sorted for a stable order; the app's res comes first and so wins any clash.
while IFS= read -r lib_manifest; do
  lib=$(dirname "$lib_manifest")
  pkg=$(tr '\n' ' ' < "$lib_manifest" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -z "$pkg" ]; then
    echo "android-resources: no package in $lib_manifest" >&2
    exit 1
  fi
  if [ "$pkg" != "$APP_PACKAGE" ]; then
    case " ${packages[*]-} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
  fi
  lib_manifests+=("$lib_manifest")
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res_args+=(-S "$lib/res")
  fi
done < <(find "$AARS" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | LC_ALL=C sort)

# 3. merged manifest: what aapt packages and what Robolectric reads
perl "$(dirname "$0")/merge-manifest.pl" "$APP_PACKAGE" "$MANIFEST" "${lib_manifests[@]}" > "$OUT/AndroidManifest.xml"

asset_args=()
if [ -d "$ASSETS" ]; then
  asset_args=(-A "$ASSETS")
fi
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

# 4. aapt: R.java for every package, resources.ap_
"$AAPT" package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  "${extra_args[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# 5. Robolectric's build-system API: it reads this from the test class path
cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
EOF

echo "android-resources: R for $APP_PACKAGE + ${#packages[@]} library packages, $(( ${#res_args[@]} / 2 )) res dirs -> $OUT/resources.ap_"
