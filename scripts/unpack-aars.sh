#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aars: its classes (and libs/*.jar) into $1/classes, the rest
# (res, R.txt, AndroidManifest.xml) into $1/unpacked/<name>, for aapt.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/unpacked"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/unpacked/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  # Debian's aapt rejects <id name="x"/> and knows no attribute newer than its framework (API 29):
  # the qualified folders past it go, and android:lStar.
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v3[0-9]
    { grep -rl '<id name=\|android:lStar' "$dir/res" || true; } | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#android:lStar="[^"]*"##g' -e '/<item name="android:lStar">/d' -e '/<attr name="android:lStar"/d'
  fi
done
