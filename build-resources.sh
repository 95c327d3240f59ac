#!/bin/bash
# Run by Maven (pom.xml) after it copied the aar dependencies to target/aar and target/aar-test:
# unpacks each aar into a folder of its own, puts its jars' classes on the class path, and makes
# R and the resource apk with aapt, plus the file through which Robolectric finds them.
set -e
cd "$(dirname "$0")"
root=$PWD
unpack() { # $1: folder of aars, $2: classes folder
    mkdir -p "$2"
    for aar in "$root/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
        done
    done
}
unpack target/aar "$root/target/classes"
unpack target/aar-test "$root/target/test-classes"

packages=() res=()
for dir in target/aar/*/; do
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        res+=(-S "$dir/res")
    fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$root/src/main/AndroidManifest.xml" "$root/target/resources.ap_" \
    > target/test-classes/com/android/tools/test_config.properties
