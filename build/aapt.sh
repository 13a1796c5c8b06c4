#!/bin/bash
# Unzips each AAR's classes.jar into target/classes and makes R plus the resource APK with Debian's aapt.
set -e
T=${T:-target}
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res); [ -d src/main/assets ] && ASSETS=src/main/assets
for a in $T/aar/*.aar; do d=$T/aar/$(basename $a .aar); [ -d $d ] || { mkdir -p $d; unzip -qo $a -d $d; }; done
pk=()
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "$OLDPWD/$d/classes.jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ])
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "$OLDPWD/$j" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]); done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # com.tencent.rtmp.liteavsdk.R is the app's own file and stays as it is
    [ -n "$p" ] && [ "$p" != com.tencent.rtmp.liteavsdk ] && pk+=("$p"); fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" ${ASSETS:+-A $ASSETS} \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r ${extra:+--extra-packages $extra} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.app.meiyuan
P
