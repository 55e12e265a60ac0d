#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied into target/aars (classes into target/classes, test
# libraries into target/test-classes), makes their resources readable for Debian's aapt (v1), and runs
# aapt over src/main/res and every library's res: R.java of the app's packages and of each library
# into target/generated-sources/r, the compiled resources into target/resources.ap_. Last it writes
# the test_config.properties through which Robolectric finds the manifest and the resources.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
U=$T/aar-unpacked
GEN=$T/generated-sources/r
rm -rf "$U" "$GEN" $T/classes $T/test-classes  # no stale classes of an earlier build
mkdir -p "$U" "$GEN" $T/classes $T/test-classes

# The app's own R packages: one res/ folder serves them all with the same ids.
APP_PACKAGES="com.talleren:com.talleren.designsystem:com.talleren.ui:com.talleren.feature.transaction:com.talleren.wallet:com.quarevex.rewards:com.quarevex.tongits:com.synovik.kyc:com.synovik.notice:com.synovik.settings:com.zoho.livechat.android:com.talleren.feature.support"
EXTRA=$APP_PACKAGES
RES_ARGS=()

for aar in $T/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$T/classes
  [ -f "$T/aars/main/$name.aar" ] || dest=$T/test-classes
  d=$U/$name
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    # exit code 1 is a warning only (an empty classes.jar)
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$dest" 2>/dev/null || [ $? -le 1 ]; }
  done
  [ "$dest" = "$T/classes" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 knows no qualifiers past v29.
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's/<id name=("[^"]*")[[:space:]]*\/>/<item type="id" name=\1\/>/g' \
      -e 's/(<attr name="android:[A-Za-z]+")[[:space:]]+format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*"[[:space:]]+(name="android:[A-Za-z]+")/<attr \1/g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
      -e 's/[[:space:]]android:lStar="[^"]*"//g' \
      -e 's/<dimen name=("[^"]*")>([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name=\1>\2<\/item>/g'
    find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's/="@id\//="@+id\//g'
    # material's <macro> definitions: put each value where it is used, then drop the definitions.
    python3 - "$d/res" <<'PY'
import os, re, sys
root = sys.argv[1]
files = [os.path.join(p, f) for p, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2)
if macros:
    for f in files:
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
PY
    RES_ARGS+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && EXTRA="$EXTRA:$pkg"
    fi
  fi
done

rm -f $T/classes/module-info.class $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" -I "$FRAMEWORK_RES" --extra-packages "$EXTRA" -J "$GEN" -F $T/resources.ap_

# aapt v1 dropped android:lStar; androidx.core still reads this index.
f=$GEN/androidx/core/R.java
if [ -f "$f" ] && ! grep -q ColorStateListItem_android_lStar "$f"; then
  sed -i 's/^\([[:space:]]*\)public static final int ColorStateListItem_lStar=.*$/&\n\1public static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;/' "$f"
fi

mkdir -p $T/test-classes/com/android/tools
B=$(pwd)
{
  echo "android_merged_manifest=$B/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$B/$T/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$B/src/main/assets"
  echo "android_custom_package=com.gz.main.game"
} > $T/test-classes/com/android/tools/test_config.properties
