#!/bin/bash
# Starts the backend's stand-in (Server.java beside this file) on 127.0.0.1:18089, in the foreground.
# Usage: bash stubs/server/run.sh [data.json]
set -e
dir=$(cd "$(dirname "$0")" && pwd)
out=${TMPDIR:-/tmp}/stand-in-server
mkdir -p "$out"
javac -encoding UTF-8 -d "$out" "$dir/Server.java"
exec java -cp "$out" Server "${1:-$dir/data.json}"
