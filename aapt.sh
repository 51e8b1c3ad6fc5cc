# Unpacks the AARs into target/classes and links their resources with the app's into R and an APK.
set -e
cd target
s= p=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && s="$s -S $d/res"
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $s \
  --extra-packages ${p#:} -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk
