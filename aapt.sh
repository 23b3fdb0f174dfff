#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a class path and makes no R: this unpacks
# each AAR that copy-dependencies left in target/aar, puts its classes on the class path (the test
# libraries' on the test class path), and runs Debian's aapt over the app's and the libraries'
# resources, giving R for every package with one set of ids and the resource apk that Robolectric
# reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $T/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -q "$aar" -d "$d"
    case $(basename "$d") in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $out
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # The support library that material-dialogs runs on defines androidx's attributes under the
    # same names in older formats, which aapt refuses; its code finds them in androidx's resources.
    case $pkg in android.support.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
    pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.elvemex.m6
END
