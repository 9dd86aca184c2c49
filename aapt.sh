#!/bin/bash
# Build step (exec-maven-plugin, generate-sources). Unpacks the AARs' classes into target/classes and links all resources with aapt (v1) into R.java and an .ap_.
# AAR resources are written for aapt2; the fixes below make them acceptable to aapt v1 + API 29 framework-res:
#  1. <id name="x"/> (aapt2 form)              -> <item type="id" name="x"/>
#  2. android:lStar (API 31, not in API 29)    -> in core's ColorStateListItem styleable it becomes a local attr "android_lStar"
#     so R.styleable.ColorStateListItem_android_lStar still exists (core >= 1.6 reads it); any other android:lStar line is dropped
#  3. <attr format=".." name="android:x"/>     -> <attr name="android:x"/> (constraintlayout re-declares translationX/Y/Z)
#  4. <dimen name="x">30%</dimen>              -> <item name="x" type="dimen">30%</item> (material; aapt v1 rejects fractions in <dimen>)
#  5. <macro> (aapt2 only, material >= 1.6)    -> every @macro/x reference is replaced by the macro's value, definitions deleted
#  6. res/*-v30..-v39 folders are deleted      (material color-v31 etc. use android:lStar, @android:color/system_*)
#  7. "@id/x" in layouts                       -> "@+id/x" (aapt v1 needs an id declared before a plain reference)
set -e
t=target
rm -rf $t/generated-sources/app
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(); pk=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a classes.jar "res/*" AndroidManifest.xml R.txt -d $d 2>/dev/null || true
  if [ -d $d/res ]; then
    find $d/res -maxdepth 1 -type d -name "*-v3[0-9]*" -exec rm -rf {} +                               # 6
    find $d/res -path "*/layout*" -name "*.xml" -exec sed -i 's#"@id/#"@+id/#g' {} +                    # 7
    vals=$(find $d/res -name "*.xml" -path "*values*")
    if [ -n "$vals" ]; then
      sed -i -E -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' -e "/android:lStar/d" \
        -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' $vals       # 1-4
      m=$(grep -l "<macro " $vals || true)
      if [ -n "$m" ]; then                                                                              # 5
        sed -n -E 's#^\s*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1(["<])|\2\\1|g#p' $m > $d/macros.sed
        grep -rl "@macro/" $d/res | xargs -r sed -i -E -f $d/macros.sed
        sed -i '/<macro /d' $m
      fi
    fi
  fi
  # classes incl. META-INF/*.kotlin_module (kotlinc needs them to see top-level functions such as Compose's Text/Column)
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x META-INF/MANIFEST.MF 2>/dev/null || true)
  if [ -d $d/res ] && [ -f $d/AndroidManifest.xml ]; then res+=(-S $d/res); fi
  # an R class only for libraries whose R.txt is non-empty (the others never reference R): halves javac time
  [ -s $d/R.txt ] && [ -f $d/AndroidManifest.xml ] && pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
extra=$(IFS=:; echo "${pk[*]}")
rm -f $t/resources.ap_
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_ > $t/aapt.log 2>&1 \
  || { cat $t/aapt.log; exit 1; }
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=app.qrcode
P
