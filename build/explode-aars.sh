#!/usr/bin/env bash
# Unzips each AAR that copy-dependencies put in TARGET/aar/{main,test} into a folder of its own, and its
# classes (classes.jar and libs/*.jar) into TARGET/classes or TARGET/test-classes.
set -euo pipefail
target=$1
for kind in main test; do
  out=$target/classes; [ "$kind" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qq -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class'; fi
    done
  done
done
