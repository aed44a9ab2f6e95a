#!/usr/bin/env bash
# Runs example/InvoiceExample against the gateway replacement of stubs/: installs the sample
# settings at /data/meltavan/service.properties, starts the replacement, runs the example, stops it.
set -e
cd "$(dirname "$0")/.."
mkdir -p /data/meltavan
cp conf/service.properties /data/meltavan/service.properties
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/example.classpath -Dmdep.includeScope=test
classpath="target/classes:target/test-classes:$(cat target/example.classpath)"
java -cp "$classpath" gateway.GatewayStub conf/service.properties &
stub=$!
trap 'kill $stub; wait $stub 2>/dev/null || true' EXIT
port=$(sed -n 's#^system.api.url=.*:\([0-9]*\)/.*#\1#p' conf/service.properties)
for i in $(seq 50); do
    (exec 3<>"/dev/tcp/localhost/$port") 2>/dev/null && break
    sleep 0.2
done
java -cp "$classpath" InvoiceExample
