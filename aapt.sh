#!/usr/bin/env bash
# Android resource step for the plain-Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every resolved .aar into target/aars/).
#  1. unzips each aar, puts its classes.jar (+ libs/*.jar) into target/classes
#  2. patches aar resources that only aapt2 accepts so Debian's aapt (v1) can read them
#  3. runs aapt: R.java for the app + every library package, and the resource apk target/app.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail

BASEDIR=$(cd "${1:-.}" && pwd)
TARGET=$BASEDIR/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars
OUT=$TARGET/aar-unpacked
GEN=$TARGET/generated-sources/aapt
rm -rf "$OUT" "$GEN"
mkdir -p "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$AARS"/*.aar; do
  dir=$OUT/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  # library bytecode: target/classes is on the javac and surefire classpath
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$TARGET/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-only syntax -> aapt v1:
    #  <id name="x"/>                       -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> -> <attr name="android:x"/>   (framework attr re-declared)
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' {} +
    #  forward references "@id/x" (aapt2 resolves them, aapt v1 does not) -> "@+id/x"
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# first -S wins: the app's own res/ overrides the libraries'
aapt_cmd=(aapt package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -S "$BASEDIR/src/main/res" "${res_args[@]}"
  -I "$FRAMEWORK_RES"
  -J "$GEN" -F "$TARGET/app.ap_"
  --extra-packages "$extra")
"${aapt_cmd[@]}" || { echo "FAILED: ${aapt_cmd[*]}" >&2; exit 1; }

# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; android_resource_apk
# is the one that matters (the apk carries the compiled manifest too)
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/app.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
PROPS
