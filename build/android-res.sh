#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes, or target/test-classes for test-only AARs) and runs Debian's aapt over the
# app's res/ and every AAR's res/: R classes in target/generated-sources/r, resources in
# target/resources.ap_ (read by Robolectric through test_config.properties).
# Usage: android-res.sh <basedir> <target> <framework-res.apk>
set -euo pipefail
base=$1
target=$2
framework=$3

unpack_classes() {  # jar, destination
    local jar=$1 dest=$2 rc=0
    mkdir -p "$dest"
    if unzip -l "$jar" | grep -q ' META-INF/'; then
        unzip -qo "$jar" -d "$dest" -x 'META-INF/*' || rc=$?
    else
        unzip -qo "$jar" -d "$dest" || rc=$?
    fi
    # 11: nothing left to extract once META-INF is left out
    [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || return "$rc"
}

res_args=()
packages=()
for kind in main test; do
    [ -d "$target/aars/$kind" ] || continue
    if [ "$kind" = main ]; then classes="$target/classes"; else classes="$target/test-classes"; fi
    while IFS= read -r aar; do
        rel=${aar#"$target/aars/$kind/"}; dir="$target/aars-unpacked/$kind/${rel%.aar}"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        [ -f "$dir/classes.jar" ] && unpack_classes "$dir/classes.jar" "$classes"
        if [ -d "$dir/libs" ]; then
            for jar in "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unpack_classes "$jar" "$classes"
            done
        fi
        if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done < <(find "$target/aars/$kind" -name '*.aar' | sort)
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
out="$target/generated-sources/r"
rm -rf "$out"
mkdir -p "$out"
aapt package -f -m --auto-add-overlay \
    --extra-packages "$extra" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    "${assets[@]}" \
    -I "$framework" \
    -J "$out" \
    -F "$target/resources.ap_"
# the committed com.zenretro.goleer.Manifest stays the only one
rm -f "$out/com/zenretro/goleer/Manifest.java"
