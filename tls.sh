#!/bin/bash
# What the split server stand-in (stubs/splitserver) needs to serve its stems over HTTPS under the
# storage host name that SplitTask downloads from, made in the build folder ($1) by exec-maven-plugin
# (generate-sources), with the stores' password as $2: split-server.p12, a key pair made here
# for that name (never committed), split-trust.p12, the trust store that holds its certificate, and
# hosts, the hosts file that sends that name to this machine. The JVMs that run the app (the tests,
# the start command) use them through surefire's argLine. Needs the JDK's keytool.
set -euo pipefail
T=${1:-$PWD/target} P=${2:-fennetec}
mkdir -p "$T"
printf '127.0.0.1 localhost %s storage.googleapis.com www.googleapis.com\n' "$(uname -n)" > "$T/hosts"
[ -f "$T/split-server.p12" ] && [ -f "$T/split-trust.p12" ] && exit 0
rm -f "$T/split-server.p12" "$T/split-trust.p12" "$T/split-server.crt"
keytool -genkeypair -keystore "$T/split-server.p12" -storetype PKCS12 -storepass "$P" -alias split \
  -keyalg RSA -keysize 2048 -validity 3650 -dname CN=storage.googleapis.com \
  -ext SAN=dns:storage.googleapis.com,dns:www.googleapis.com
keytool -exportcert -rfc -keystore "$T/split-server.p12" -storepass "$P" -alias split -file "$T/split-server.crt"
keytool -importcert -noprompt -keystore "$T/split-trust.p12" -storetype PKCS12 -storepass "$P" -alias split \
  -file "$T/split-server.crt"
