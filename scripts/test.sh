#!/usr/bin/env bash
# Runs the tests: MariaDB and its schema, the stubs the tests talk to (started here when their
# port is free, and stopped again at the end), then mvn test.
set -e
cd "$(dirname "$0")/.."
scripts/db-up.sh
mysql -uroot -h127.0.0.1 < stubs/cas-proxy.sql
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
start() { # port, command...
	local port=$1; shift
	up "$port" && return 0
	"$@" > "target/stub-$port.log" 2>&1 &
	pids+=($!)
	for i in $(seq 1 120); do up "$port" && return 0; sleep 1; done
	echo "stub on port $port did not start" >&2; return 1
}
mkdir -p target
start 18081 java stubs/CasProxyStub.java
start 18082 java stubs/MailPasswordStub.java
start 18022 mvn -q -B -f stubs/sftp/pom.xml compile exec:java
mvn -B test
