#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks
# each AAR's classes into target/classes (test-only AARs into target/test-classes), links the
# app's resources with theirs through Debian's aapt into R.java and target/resources.ap_, and
# makes the TLS key and trust stores that the stub download server and the tests use.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
main_aars=$(tr ':' '\n' < "$t/aars-main.txt")
res_args=() pkgs=""
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  d="$t/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  if grep -qxF "$aar" <<< "$main_aars"; then dest="$t/classes"; else dest="$t/test-classes"; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ "$dest" = "$t/classes" ] || continue
  if [ -d "$d/res" ]; then
    # aapt v1 does not know the short form <id name="x"/> in library values
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done < <(tr ':' '\n' < "$t/aars-test.txt")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

tls="$t/tls"
if [ ! -f "$tls/trust.jks" ]; then
  mkdir -p "$tls"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=files.example \
    -ext SAN=dns:files.example,dns:downloads.example,dns:assets.example,dns:trailmaker.example,dns:injector.example \
    -keystore "$tls/server.p12" -storetype PKCS12 -storepass stubpass -keypass stubpass
  keytool -exportcert -alias stub -keystore "$tls/server.p12" -storepass stubpass -file "$tls/stub.cer"
  keytool -importcert -noprompt -alias stub -file "$tls/stub.cer" -keystore "$tls/trust.jks" \
    -storetype JKS -storepass stubpass
fi
