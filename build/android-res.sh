#!/usr/bin/env bash
# Android resources for a plain Maven build; run by exec-maven-plugin in generate-sources (see pom.xml).
#   $1 project basedir   $2 build directory (target)   $3 app package (the manifest's package)
#   $4, $5 files holding the main-scope and the test-scope AAR paths, colon-separated, written by
#          dependency:build-classpath with includeTypes=aar (dependency order: direct deps first)
#   $6 the local Maven repository (only to give each unpacked AAR a unique folder name)
# 1. unpacks each AAR into target/aar/<groupId.artifactId.version>/ and its classes.jar (+ libs/*.jar)
#    into target/classes (main scope) or target/test-classes (test scope), since Maven puts no AAR on a
#    class path;
# 2. runs aapt over src/main/res plus every main AAR's res/ (overlays, app first) and src/main/assets,
#    giving R.java for the app package and for each AAR package that has resources (R.txt non-empty)
#    in target/generated-sources/aapt, and the resource apk target/resources.ap_;
# 3. writes com/android/tools/test_config.properties (Robolectric's build-system API) into test-classes.
set -euo pipefail
base=$1; target=$2; pkg=$3; mainlist=$4; testlist=$5; repo=${6:-}
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-res.sh: needs Debian's aapt and android-framework-res:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
aardir=$target/aar; gen=$target/generated-sources/aapt; apk=$target/resources.ap_
mkdir -p "$aardir" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
extra=()
unpack() { # $1 list file, $2 where the classes go, $3 1 if the AARs' res/ feed aapt
  local list aar name d j p hasres
  list=$(cat "$1")
  local IFS=:
  for aar in $list; do
    [ -n "$aar" ] || continue
    name=${aar#"$repo"/}; name=${name%/*}; name=${name//\//.}   # e.g. android.arch.core.runtime.1.1.1
    d=$aardir/$name
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.unpacked"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do   # always: cheap, and target/classes may be fresh
      [ -f "$j" ] || continue
      if unzip -Z1 "$j" | grep '^META-INF/' >/dev/null; then unzip -q -o "$j" -x 'META-INF/*' -d "$2"; else unzip -q -o "$j" -d "$2"; fi
    done
    if [ "$3" = 1 ]; then
      local hasres=; [ -n "$(find "$d/res" -type f -print -quit 2>/dev/null)" ] && hasres=1
      [ -n "$hasres" ] && res_args+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      if [ -n "$p" ] && [ "$p" != "$pkg" ] && { [ -s "$d/R.txt" ] || [ -n "$hasres" ]; }; then extra+=("$p"); fi
    fi
  done
}
unpack "$mainlist" "$target/classes" 1
unpack "$testlist" "$target/test-classes" 0

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra_pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
# -0 "": store assets uncompressed, so that AssetManager.openFd works on every asset (jpg/png are stored anyway)
aapt package -f -m --auto-add-overlay -0 "" \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra_pkgs" \
  -F "$apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$pkg
PROPS
