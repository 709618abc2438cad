#!/bin/bash
# The start command: builds, starts the servers' stand-in on its data folder (default stubs/server-data),
# then runs the app under Robolectric, its host here (StartApp): the Application from the manifest, the
# launcher activity, then each screen the app opens. Screens' pictures go to app/target/screens.
set -e
cd "$(dirname "$0")/.."
data="$(realpath "${1:-stubs/server-data}")"
mvn -B -q test-compile
java -cp app/target/classes standin.server.Main "$data" --tls app/target/standin &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B test -Dstandin.keep=true -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DstartApp.data="$data" \
  | grep -vE '^\[INFO\] (Download|---|Building|BUILD|Total|Finished|$)'
