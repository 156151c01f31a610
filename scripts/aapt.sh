#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path and compiles the resources with Debian's
# aapt: R for the app and for every library package, and target/resources.ap_ for Robolectric,
# with the libraries' assets (the time picker's font).
set -euo pipefail
target=target
res_args=(-S src/main/res)
packages=()
for file in "$target"/aar-files/*.aar; do
    aar="$target/aar/$(basename "$file" .aar)"
    mkdir -p "$aar"
    unzip -qo "$file" -d "$aar"
    dest="$target/classes"
    case "$aar" in */androidx.test.*) dest="$target/test-classes" ;; esac
    mkdir -p "$dest"
    if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d "$dest" -x 'META-INF/*' >/dev/null; fi
    if [ -d "$aar/res" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
    if [ -d "$aar/assets" ]; then res_args+=(-A "$aar/assets"); fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
# The checked-in Manifest.java already holds the permission constant that aapt writes.
rm -f "$target/generated-sources/r/it/prilabex/remotecontrol/Manifest.java"
