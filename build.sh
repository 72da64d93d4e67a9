# Builds the app with aapt and javac, then runs its Robolectric test with JUnit.
set -e
command -v aapt >/dev/null && [ -f /usr/share/java/ivy.jar ] || { apt-get update; apt-get install -y aapt ivy; }
npm install
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types aar jar bundle -retrieve 'target/lib/[artifact]-[revision].[ext]'
C=node_modules/@capacitor/android/capacitor/src/main
CP=target/classes:src/test/resources:$(ls target/lib/*.jar | tr '\n' :)
RES="-S src/main/res -S $C/res" PKG=
for a in target/lib/*.aar; do
  d=target/aar/$(basename $a .aar)
  rm -rf $d; mkdir -p $d; (cd $d && jar xf ../../../$a)
  [ -f $d/classes.jar ] && CP=$CP:$d/classes.jar
  [ -f $d/res/values/values.xml ] && sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml
  [ -d $d/res ] && RES="$RES -S $d/res"
  PKG=$PKG$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml):
done
mkdir -p target/gen target/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets $RES \
  -I target/lib/android-all-14-robolectric-10818077.jar -F target/res.apk -J target/gen \
  --custom-package com.getcapacitor.android --extra-packages $PKG
javac -nowarn -d target/classes -cp $CP $(find src/main/java src/test/java $C/java target/gen -name '*.java')
java -cp $CP org.junit.runner.JUnitCore com.dradeza.app.MainActivityTest
