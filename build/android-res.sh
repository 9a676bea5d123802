#!/usr/bin/env bash
# Android resource step for the Maven build (called by exec-maven-plugin in generate-sources).
#   android-res.sh <basedir> <builddir> <app-package>
# Input : <builddir>/aar/main/*.aar and <builddir>/aar/test/*.aar (copied there by maven-dependency-plugin copy-dependencies)
# Output: <builddir>/generated-sources/r/**/R.java   (app package + every library package)
#         <builddir>/classes/**                      (classes.jar + libs/*.jar of every main AAR)
#         <builddir>/test-classes/**                 (classes.jar of every test-scoped AAR, e.g. androidx.test:monitor)
#         <builddir>/android/resources.ap_           (binary resources for Robolectric)
#         <builddir>/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2; case "$OUT" in /*) ;; *) OUT=$BASE/$OUT;; esac; APP_PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r; WORK=$OUT/android; RESWORK=$WORK/res
CFG=$OUT/generated-test-resources/robolectric/com/android/tools

# up to date? Same set of AAR files as last time, and nothing among manifest, res, assets, this script newer than
# the last resources.ap_. (target/aar/{main,test} are emptied at 'initialize' by maven-clean-plugin, so they hold
# exactly the current dependency set.)
mkdir -p "$WORK"
AARSET=$(find "$OUT/aar/main" "$OUT/aar/test" -maxdepth 1 -name '*.aar' -printf '%p %s\n' 2>/dev/null | sort | sha1sum | cut -d' ' -f1)
if [ -f "$WORK/resources.ap_" ] && [ -f "$OUT/classes/.aar-classes" ] && [ -f "$OUT/test-classes/.aar-classes" ] \
   && [ -f "$CFG/test_config.properties" ] && [ -d "$GEN" ] && [ "$(cat "$WORK/aar-set.sha1" 2>/dev/null)" = "$AARSET" ] \
   && [ -z "$(find "$MANIFEST" "$BASE/src/main/res" "$BASE/stubs/res" "$BASE/src/main/assets" "${BASH_SOURCE[0]}" \
              -newer "$WORK/resources.ap_" -print -quit 2>/dev/null)" ]; then
  echo "android-res.sh: up to date"; exit 0
fi
# AAR set changed (or first run): drop previously extracted library classes (app classes are recompiled anyway)
if [ "$(cat "$WORK/aar-set.sha1" 2>/dev/null)" != "$AARSET" ]; then rm -rf "$OUT/classes" "$OUT/test-classes" "$OUT/kotlin-classes"; fi

rm -rf "$GEN" "$RESWORK" "$WORK/resources.ap_"; mkdir -p "$GEN" "$RESWORK" "$OUT/classes" "$OUT/test-classes" "$WORK/assets"

unpack_classes() { # <aar dir> <dest classes dir>
  local d=$1 dest=$2 j
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  return 0
}

# unzip each AAR into <builddir>/aar/<scope>-unpacked/<name>/
for scope in main test; do
  rm -rf "$OUT/aar/$scope-unpacked"; mkdir -p "$OUT/aar/$scope-unpacked"
  for f in "$OUT/aar/$scope"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar); mkdir -p "$OUT/aar/$scope-unpacked/$n"; unzip -qo "$f" -d "$OUT/aar/$scope-unpacked/$n"
  done
done

# the app's res, then the stand-in filter library's (its R in its own package)
RES_ARGS=(-S "$BASE/src/main/res" -S "$BASE/stubs/res"); PKGS=(com.marvhong.videoeffect)
# sort for a stable order; library order only matters for resources defined twice (app res always wins)
for d in $(ls -d "$OUT"/aar/main-unpacked/*/ 2>/dev/null | sort); do
  d=${d%/}; name=$(basename "$d")
  unpack_classes "$d" "$OUT/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RESWORK/$name"
    # aapt 1 (Debian, Android 10) does not accept a few things aapt2 does; rewrite them:
    #  <id name="x"/>                     -> <item type="id" name="x"/>          (lifecycle, savedstate, ...)
    #  <attr format=".." name="android:x"/> -> <attr name="android:x"/>            (constraintlayout 2.1: redefined framework attr)
    #  "@id/x" forward references in layouts -> "@+id/x"                           (material 1.4)
    find "$RESWORK/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$RESWORK/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$RESWORK/$name")
  fi
done
# test scope = everything; only the AARs that are not also main AARs go to test-classes (androidx.test:monitor, ...)
for d in $(ls -d "$OUT"/aar/test-unpacked/*/ 2>/dev/null | sort); do
  d=${d%/}; [ -f "$OUT/aar/main/$(basename "$d").aar" ] || unpack_classes "$d" "$OUT/test-classes"
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || ASSETS=$WORK/assets
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$WORK/resources.ap_"

mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<P
android_resource_apk=$WORK/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
P
touch "$OUT/classes/.aar-classes" "$OUT/test-classes/.aar-classes"
echo "$AARSET" > "$WORK/aar-set.sha1"
