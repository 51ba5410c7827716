#!/usr/bin/env bash
# Builds the app and runs all tests, on a clean checkout of a new machine (the README's test command).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -ntp clean verify "$@"
