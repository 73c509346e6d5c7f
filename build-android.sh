#!/usr/bin/env bash
# Android resource step for a plain-Maven build. Called by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR (test scope included) to target/aar-files/.
#   $1 = project basedir, $2 = project.build.directory
# 0. unzips every AAR that maven-dependency-plugin:copy-dependencies put in target/aar-files/
# 1. puts each AAR's classes.jar (and libs/*.jar) into target/classes  (=> on javac's and surefire's classpath)
# 2. runs Debian's aapt over src/main/res + every AAR's res/: R.java for the app package and, via
#    --extra-packages, for every AAR package that has an R.txt; packages target/android/resources.ap_
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASE=$1
T=$2
APP_PKG=${APP_PKG:-$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "build-android.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# 0. unzip each AAR copied by maven-dependency-plugin:copy-dependencies into target/aars/<name>/
mkdir -p "$T/aars"
for a in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a"); fi
done

# 1. AAR classes -> target/classes
mkdir -p "$T/classes"
for d in "$T"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
done

# 2. aapt
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$T"/aars/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then RES_ARGS+=(-S "${d}res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" 2>/dev/null | head -1 || true)
  if [ -s "${d}R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/android"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/android/resources.ap_"

# 3. Robolectric build-system API properties (keys read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "build-android.sh: R for $APP_PKG + ${#PKGS[@]} library packages; $(ls "$T"/aars | wc -l) AARs"
