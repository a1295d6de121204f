#!/usr/bin/env bash
# Starts the app on the device stand-in (./start.sh), or the point-of-sale stand-in (./start.sh pos ARGS...).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
cp="target/classes:target/test-classes:$(cat target/classpath.txt)"
if [ "${1:-}" = pos ]; then
  shift
  exec java -cp "$cp" pos.PosStandIn "$@"
fi
exec java -cp "$cp" device.DeviceStandIn
