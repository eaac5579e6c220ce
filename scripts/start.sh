#!/usr/bin/env bash
# Starts the app: MariaDB and its schema, then the WAR in Tomcat 9 through cargo,
# at http://127.0.0.1:8080/edupass_manager/ (Ctrl-C stops it).
set -e
cd "$(dirname "$0")/.."
scripts/db-up.sh
exec mvn -B package -DskipTests cargo:run
