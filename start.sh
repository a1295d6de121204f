#!/usr/bin/env bash
# Starts the app on the device stand-in (./start.sh), or the point-of-sale stand-in (./start.sh pos ARGS...).
# The device start builds; the POS stand-in builds only when nothing is built yet, so that it can run
# beside a running device without recompiling the classes under it.
set -euo pipefail
cd "$(dirname "$0")"
if [ "${1:-}" != pos ] || [ ! -f target/classpath.txt ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
fi
cp="target/classes:target/test-classes:$(cat target/classpath.txt)"
if [ "${1:-}" = pos ]; then
  shift
  exec java -cp "$cp" pos.PosStandIn "$@"
fi
exec java -Djava.security.manager=allow -cp "$cp" device.DeviceStandIn
