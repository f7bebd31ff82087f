#!/usr/bin/env bash
# android-prep.sh MAIN_AARS TEST_AARS  -- called by exec-maven-plugin in generate-sources.
# MAIN_AARS/TEST_AARS: ':'-separated .aar paths from dependency:build-classpath (resolution order).
#  1. unzips each AAR to $AP_WORK/<file-name>/
#  2. copies each AAR's classes.jar (+ libs/*.jar) content into $AP_CLASSES (main AARs)
#     or $AP_TEST_CLASSES (test-only AARs), so both javac and surefire see them
#  3. one aapt run over app res + every AAR's res (as overlays) writes R.java for the
#     manifest package, $AP_EXTRA_PACKAGES and each AAR package whose classes use their own R,
#     and the resources .ap_ that Robolectric loads (binary resources mode).
# Env (set by the pom): AP_WORK AP_CLASSES AP_TEST_CLASSES AP_GEN AP_APK AP_MANIFEST AP_RES
#   AP_ASSETS AP_EXTRA_PACKAGES AP_FRAMEWORK [AP_AAPT=aapt]
set -euo pipefail
main_aars="${1:-}"; test_aars="${2:-}"
: "${AP_WORK:?}" "${AP_CLASSES:?}" "${AP_TEST_CLASSES:?}" "${AP_GEN:?}" "${AP_APK:?}"
: "${AP_MANIFEST:?}" "${AP_RES:?}" "${AP_ASSETS:?}" "${AP_FRAMEWORK:?}"
AAPT="${AP_AAPT:-aapt}"
command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$AP_FRAMEWORK" ] || { echo "android-prep: $AP_FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }
mkdir -p "$AP_WORK" "$AP_CLASSES" "$AP_TEST_CLASSES" "$AP_GEN" "$(dirname "$AP_APK")"

# unzip_to ZIP DIR : unzip (fast) or the JDK's jar tool (always there)
unzip_to() {
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

res_args=(); pkgs=(); assets=()
[ -n "${AP_EXTRA_PACKAGES:-}" ] && IFS=':' read -r -a pkgs <<< "$AP_EXTRA_PACKAGES"

unpack_aars() {   # unpack_aars LIST DEST COLLECT(0|1)
  local list="$1" dest="$2" collect="$3" aar name dir pkg j
  [ -z "$list" ] && return 0
  local arr; IFS=':' read -r -a arr <<< "$list"
  for aar in "${arr[@]}"; do
    [ -f "$aar" ] || continue
    # the last group part keeps apart artifacts of one name (android.arch.core:runtime, android.arch.lifecycle:runtime)
    name="$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"; dir="$AP_WORK/$name"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; unzip_to "$aar" "$dir"
      [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$dir/classes"
      for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dir/classes"; done
      rm -rf "$dir/classes/META-INF"
      touch "$dir/.unpacked"
    fi
    # marker sits in DEST so a wiped target/classes gets the classes again
    if [ -d "$dir/classes" ] && { [ ! -f "$dest/.aar-$name" ] || [ "$dir/.unpacked" -nt "$dest/.aar-$name" ]; }; then
      cp -R "$dir/classes/." "$dest/"; touch "$dest/.aar-$name"
    fi
    [ "$collect" = 1 ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then assets+=("$dir/assets"); fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    # AAR classes.jar ships without R: generate R for the AAR's package if its code uses it
    if [ -n "$pkg" ] && [ -d "$dir/classes" ] && grep -rqaF "${pkg//.//}/R\$" "$dir/classes"; then
      pkgs+=("$pkg")
    fi
  done
}
unpack_aars "$main_aars" "$AP_CLASSES" 1
unpack_aars "$test_aars" "$AP_TEST_CLASSES" 0

extra="$(printf '%s\n' "${pkgs[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)"
app_res=(); [ -d "$AP_RES" ] && app_res=(-S "$AP_RES")
app_assets="$(dirname "$AP_MANIFEST")/assets"

# aapt only when something changed (keeps R.java untouched => no needless recompiles)
stamp="$AP_WORK/.aapt-inputs"
inputs="$(printf '%s|' "$AAPT" "$AP_FRAMEWORK" "$extra" "${res_args[@]}" "${assets[@]}")"
if [ -f "$AP_APK" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] \
   && [ -z "$(find "$AP_MANIFEST" "${app_res[@]/#-S/}" "$app_assets" -newer "$AP_APK" -print -quit 2>/dev/null)" ]; then
  exit 0
fi
rm -rf "$AP_GEN" "$AP_ASSETS"; mkdir -p "$AP_GEN" "$AP_ASSETS"
for a in "${assets[@]}" "$app_assets"; do [ -d "$a" ] && cp -R "$a/." "$AP_ASSETS/"; done
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$AP_MANIFEST" "${app_res[@]}" "${res_args[@]}" -A "$AP_ASSETS"
     -I "$AP_FRAMEWORK" -J "$AP_GEN" -F "$AP_APK")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")
if ! "${cmd[@]}"; then echo "android-prep: failed: ${cmd[*]}" >&2; exit 1; fi
printf '%s' "$inputs" > "$stamp"
