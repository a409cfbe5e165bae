#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that copy-dependencies left in target/aar-files,
# puts their classes on the class path, links the app's and the AARs' resources with Debian's aapt
# into R classes and target/resources.ap_ (read by Robolectric), and builds the native libsignal.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" \
    "$target/generated-sources/r" "$target/native"

res_args=()
packages=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    # Test-only libraries (Robolectric's androidx.test) stay off the main classes.
    classes="$target/classes"
    case "$name" in androidx.test.*) classes="$target/test-classes" ;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

apk="$(pwd)/$target/resources.ap_"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A src/main/assets -J "$target/generated-sources/r" -F "$apk"
echo "android_resource_apk=$apk" > "$target/test-classes/com/android/tools/test_config.properties"

java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libsignal.so" stubs/jni/signal.c
