#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into <target>/aar/<scope>/ into what a
# plain Maven jar build can use:
#   * classes.jar (+ libs/*.jar) of every compile/runtime AAR -> unzipped into <target>/classes
#     (already on the compile and test class paths of kotlin-maven-plugin, javac and surefire)
#   * classes.jar of every test-scope AAR (androidx.test:monitor, ...) -> <target>/test-classes
#   * res/ of every compile/runtime AAR -> aapt overlays; R.java for the app + every library
#     package (read from the AAR's AndroidManifest.xml) -> <target>/generated-sources/aapt,
#     compiled by javac right here into <target>/classes
#   * the binary resource apk for Robolectric -> <target>/robolectric/resources.ap_
#   * <target>/test-classes/com/android/tools/test_config.properties pointing Robolectric at it
# Usage: aar-prep.sh <project basedir> <project build directory>
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.bravaro.speed
MIN_SDK=21
TARGET_SDK=34
# Library packages whose R classes are hand-kept in src/main/java: aapt must not generate them.
HAND_KEPT_R="androidx.cardview androidx.lifecycle.viewmodel.savedstate"

command -v "$AAPT" >/dev/null || { echo "aar-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "aar-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

EXPLODED=$OUT/aar-exploded
GEN=$OUT/generated-sources/aapt
RDIR=$OUT/robolectric
rm -rf "$EXPLODED" "$GEN" "$RDIR"
mkdir -p "$EXPLODED" "$GEN" "$RDIR" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# unzip a jar into a class dir; META-INF/*.kotlin_module files are kept (kotlinc needs them to
# find top-level/extension functions) but renamed per jar so that equal names cannot collide.
add_jar() { # jar destdir tag
  unzip -qo "$1" -d "$3.tmp" 2>/dev/null || true
  if [ -d "$3.tmp" ]; then
    if [ -d "$3.tmp/META-INF" ]; then
      mkdir -p "$2/META-INF"
      for m in "$3.tmp"/META-INF/*.kotlin_module; do
        [ -e "$m" ] && cp "$m" "$2/META-INF/$4-$(basename "$m")"
      done
      rm -rf "$3.tmp/META-INF"
    fi
    cp -r "$3.tmp"/. "$2"/
    rm -rf "$3.tmp"
  fi
}

# Stage the app's res/: Debian's aapt (aapt1) has no "navigation" resource type directory, so
# res/navigation*/X.xml becomes res/xml*/X.xml plus an alias <item type="navigation" name="X">@xml/X</item>
# (so @navigation/X and R.navigation.X still exist).
APPRES=$OUT/res-app
rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
for nav in "$APPRES"/navigation*; do
  [ -d "$nav" ] || continue
  q=${nav##*/navigation}
  mkdir -p "$APPRES/xml$q" "$APPRES/values$q"
  alias=$APPRES/values$q/aapt_navigation_aliases.xml
  echo '<?xml version="1.0" encoding="utf-8"?><resources>' > "$alias"
  for f in "$nav"/*.xml; do
    n=$(basename "$f" .xml)
    [ -e "$APPRES/xml$q/$n.xml" ] && { echo "aar-prep: xml$q/$n.xml clashes with navigation$q/$n.xml" >&2; exit 1; }
    cp "$f" "$APPRES/xml$q/$n.xml"
    echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>" >> "$alias"
  done
  echo '</resources>' >> "$alias"
  rm -rf "$nav"
done

# aapt1 does not understand two things that AGP-built AARs contain in res/values*/*.xml:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> inside declare-styleable (re-declaring a framework
#   attr's format)                          -> <attr name="android:alpha"/>
fix_values() { # res dir
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:)}{$1$2}g;
    s{(<attr\b[^>]*?\bname="android:[^"]*")\s+format="[^"]*"}{$1}g;'
}
fix_values "$APPRES"
# forward id references ("@id/x" before x's "@+id/x") are errors in aapt1: use "@+id/" everywhere
find "$APPRES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'

# aapt1 aborts ("First type is not attr!") unless attr is type 0x01, so attr pins such as
# <public type="attr" ... id="0x7f04xxxx"/> are impossible as such. If public.xml pins attrs to type T,
# the staged public.xml swaps type T <-> 0x01 in all pins, aapt builds, and afterwards ResTypeSwap.java
# swaps T <-> 0x01 back in the resource apk and in the generated R.java files.
ATTR_T=$(cat "$APPRES"/values*/*.xml | tr '\n' ' ' | grep -o '<public [^>]*type="attr"[^>]*>' | grep -o 'id="0x7f[0-9a-fA-F]\{2\}' | head -1 | cut -c9-10 | tr A-F a-f || true)
[ "$ATTR_T" = 01 ] && ATTR_T=
if [ -n "$ATTR_T" ]; then
  grep -rl '<public' "$APPRES"/values* | xargs -r perl -pi -e \
    's{(<public\b[^>]*\bid="0x7f)('"$ATTR_T"'|01)}{$1.(lc($2) eq "01" ? "'"$ATTR_T"'" : "01")}gie'
fi

res_args=()
pkgs=()
for scope in compile runtime test; do
  for aar in "$OUT/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$EXPLODED/$scope/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ "$scope" = test ]; then dest=$OUT/test-classes; else dest=$OUT/classes; fi
    [ -f "$dir/classes.jar" ] && add_jar "$dir/classes.jar" "$dest" "$dir/_cls" "$name"
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && add_jar "$j" "$dest" "$dir/_lib" "$name-$(basename "$j" .jar)"; done
    [ "$scope" = test ] && continue           # test-only AARs (androidx.test) carry no app resources
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      fix_values "$dir/res"
      res_args+=(-S "$dir/res")
    fi
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    case " $HAND_KEPT_R " in *" $pkg "*) continue ;; esac
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$APPRES" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$RDIR/resources.ap_"
set +x

if [ -n "$ATTR_T" ]; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" "$BASE/build/ResTypeSwap.java" "$RDIR/resources.ap_" 01 "$ATTR_T"
  find "$GEN" -name R.java -print0 | xargs -0 perl -pi -e \
    's{\b0x7f(01|'"$ATTR_T"')([0-9a-f]{4})\b}{"0x7f".($1 eq "01" ? "'"$ATTR_T"'" : "01").$2}ge'
fi

# R.java for the app and every library package are ~2 MB each: compile them here, straight into
# target/classes, instead of making kotlinc parse them as sources.
JAVAC=${JAVA_HOME:+$JAVA_HOME/bin/}javac
find "$GEN" -name R.java > "$OUT/aapt-r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 -J-Xmx1g -d "$OUT/classes" @"$OUT/aapt-r-sources.txt"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$RDIR/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aar-prep: $(find "$OUT/aar" -name '*.aar' | wc -l) AARs, R for $APP_PKG + ${#pkgs[@]} library packages"
