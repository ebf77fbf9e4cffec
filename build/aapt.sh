#!/bin/bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes.jar into target/classes,
# then runs aapt over src/main/res and every AAR's res/ to make R (app and AAR packages) and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -e
base=$1
target=$2
aar=$target/aar
rm -rf "$aar"
for f in "$target"/aar-files/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p "$aar/$n" && unzip -qo "$f" -d "$aar/$n"
done
gen=$target/generated-sources/r
classes=$target/classes
mkdir -p "$gen" "$classes" "$target/assets" "$target/test-classes/com/android/tools"
res=()
pkgs=()
for d in "$aar"/*/; do
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        # an empty jar makes unzip exit 11
        [ -f "$jar" ] && { (cd "$classes" && unzip -quo "$jar" -x 'META-INF/*') || [ $? -eq 11 ]; }
    done
    pkg=$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)
    # the first commit holds the R of an AAR whose resources the app's own replace (databinding-rv-adapter)
    [ -f "$base/src/main/java/${pkg//.//}/R.java" ] && continue
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        res+=(-S "$d"res)
        pkgs+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F "$target/resources.ap_"
# the first commit holds com.zenroro.Manifest itself
rm -f "$gen/com/zenroro/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.zenroro
PROPS
