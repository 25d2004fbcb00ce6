#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes) and makes R with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/aar-res
res_args=() packages=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-res/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -d "$dir/res" ] && [ -n "$pkg" ] && packages+=("$pkg")
done
# AARs that only the tests use (androidx.test's monitor, under Robolectric) go to the test classes.
mkdir -p $t/test-classes
for aar in $t/test-aars/*.aar; do
    [ -f "$t/aars/$(basename "$aar")" ] && continue
    unzip -p "$aar" classes.jar > $t/test-aar.jar && unzip -q -o $t/test-aar.jar -d $t/test-classes -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
