#!/usr/bin/env bash
# Starts MariaDB when it is down and loads the project's schema (src/main/sql/edupass.sql; safe to load again).
set -e
cd "$(dirname "$0")/.."
if ! mysqladmin -uroot -h127.0.0.1 ping >/dev/null 2>&1; then
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
	for i in $(seq 1 60); do
		mysqladmin -uroot -h127.0.0.1 ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
mysql -uroot -h127.0.0.1 < src/main/sql/edupass.sql
