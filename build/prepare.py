#!/usr/bin/env python3
"""Run by Maven before compiling (see pom.xml, exec-maven-plugin, phase generate-sources).

1. Copies src/main/java to target/build-src, leaving out the files named in build/excluded.txt
   (given files that don't compile yet; the README says why).
2. Unpacks each AAR that Maven copied to target/aars (and, for the tests, target/aars-test):
   its classes onto the class path, its res into a copy that Debian's aapt can read.
3. Runs aapt: R classes into target/generated-sources/r, binary resources into target/resources.ap_.
4. Writes Robolectric's test_config.properties, pointing it at those resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'net.torravan.dideban.viewer'
# The R class that some given files import under the app's older package name.
OLD_PACKAGES = ['ir.torravan.patika']


def excluded():
    path = os.path.join(ROOT, 'build', 'excluded.txt')
    out = set()
    for line in open(path, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            out.add(line)
    return out


def copy_sources():
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dst = os.path.join(T, 'build-src')
    shutil.rmtree(dst, ignore_errors=True)
    skip = excluded()
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel in skip or any(rel.startswith(s.rstrip('/') + '/') for s in skip if s.endswith('/')):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def unpack_classes(jar, into):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('.class') or (not n.endswith('/') and n.startswith('META-INF/') and n.endswith(('.kotlin_module', '.version'))):
                out = os.path.join(into, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(z.read(n))


def fix_res(src, dst):
    """Debian's aapt is older than the AARs: it can't read <id name=..>, -v31+ folders or lStar."""
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 31:
            continue
        for f in os.listdir(os.path.join(src, d)):
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            p = os.path.join(src, d, f)
            if f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = '\n'.join(l for l in text.split('\n') if 'android:lStar' not in l)
                open(os.path.join(dst, d, f), 'w', encoding='utf-8').write(text)
            else:
                shutil.copy2(p, os.path.join(dst, d, f))


def unpack_aars():
    main = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    names = {os.path.basename(a) for a in main}
    tests = [a for a in sorted(glob.glob(os.path.join(T, 'aars-test', '*.aar'))) if os.path.basename(a) not in names]
    res_dirs, packages = [], []
    for aar, classes in [(a, 'classes') for a in main] + [(a, 'test-classes') for a in tests]:
        stem = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', stem)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        into = os.path.join(T, classes)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                unpack_classes(jar, into)
        if classes != 'classes':
            continue
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(T, 'aar-res', stem)
            if not os.path.isdir(fixed):
                fix_res(res, fixed)
            res_dirs.append(fixed)
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read())
            packages.append(m.group(1))
    return res_dirs, packages


def aapt(res_dirs, packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
            '--extra-packages', ':'.join(sorted(set(packages + OLD_PACKAGES)))]
    subprocess.run(cmd, check=True)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    copy_sources()
    res_dirs, packages = unpack_aars()
    aapt(res_dirs, packages)
    test_config()
