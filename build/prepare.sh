#!/usr/bin/env bash
# Unzips the support libraries' aars (classes.jar into target/classes), runs aapt once over the
# app's res and every library's res (R for the app and each library, target/resources.ap_), and
# makes the stand-in servers' TLS key (target/standin.p12) for the https hosts.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar"
res=() pkgs=()
for aar in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$aar" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$t/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
if [ ! -f "$t/standin.p12" ]; then
  keytool -genkeypair -keystore "$t/standin.p12" -storetype PKCS12 -storepass standin -keypass standin \
    -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext SAN=dns:api.appserver.example,dns:www.lanzoui.com,dns:fx6.lanzoui.com,dns:lanzoux.com,dns:static.woozooo.com,dns:v1.hitokoto.cn,dns:localhost \
    -ext BC=ca:true >/dev/null
fi
