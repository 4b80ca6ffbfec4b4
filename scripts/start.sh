#!/usr/bin/env bash
# Starts the app the way Android does, with Robolectric as the phone and the stand-ins from stubs/
# (see README). Options: -Dstandins.user=N runs as account N of stubs/data/account.json.
set -euo pipefail
cd "$(dirname "$0")/.."
jvm="$*"
# Robolectric's native graphics (for the PNGs) ships for x86_64 Linux only.
[ "$(uname -m)" = x86_64 ] && jvm="$jvm -Drobolectric.graphicsMode=NATIVE"
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
  -Dmaven.test.redirectTestOutputToFile=false "-Dstart.jvm=$jvm"
